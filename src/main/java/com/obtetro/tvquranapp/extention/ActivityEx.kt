package com.obtetro.tvquranapp.extention

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the NavHostFragment in the container with this id. It is read from the
 * fragment itself, so it works in onCreate, before the container's view has been tagged.
 */
fun AppCompatActivity.findNavController(@IdRes id: Int): NavController =
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController
