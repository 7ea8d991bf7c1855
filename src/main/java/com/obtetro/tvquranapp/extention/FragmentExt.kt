package com.obtetro.tvquranapp.extention

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The child fragment in the container with this id, or null. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Fragment> Fragment.whichFragment(@IdRes id: Int): T? =
    childFragmentManager.findFragmentById(id) as T?

/** A Material dialog builder with the title already set. */
fun Fragment.materialDialog(@StringRes title: Int): MaterialAlertDialogBuilder =
    MaterialAlertDialogBuilder(requireContext()).setTitle(title)
