/*
 * Builds Glide requests that load the reciter photo of a QuranEntity as a bitmap, parsing the
 * photo string into a Uri. Builder holds the request manager, the entity and a media-store flag.
 * generatePalette and asBitmap wrap that same Builder, so the flag must be set before build() is
 * called, not before the switch. Each build() starts from createBaseRequest and applies shared
 * defaults: no disk cache, a fallback drawable on error and a fade-in. The palette variant also
 * turns the bitmap into a BitmapPaletteWrapper using the given context.
 */
package com.obtetro.tvquranapp.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.glide.palette.BitmapPaletteTranscoder;
import com.obtetro.tvquranapp.glide.palette.BitmapPaletteWrapper;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

public class SongGlideRequest {
    private static final int DEFAULT_ERROR_IMAGE = R.drawable.default_audio_art2;
    private static final int DEFAULT_ANIMATION = android.R.anim.fade_in;
    /**
     * With NONE, Glide writes nothing to disk, so each load fetches and decodes the photo again
     * unless it is still in the memory cache.
     */
    private static final DiskCacheStrategy DEFAULT_DISK_CACHE_STRATEGY = DiskCacheStrategy.NONE;

    /**
     * The entry point: call from(), optionally set the flag, then either build here or switch to a
     * palette or bitmap variant.
     */
    public static class Builder {
        final RequestManager requestManager;
        final QuranEntity song;
        boolean ignoreMediaStore;

        private Builder(RequestManager requestManager, QuranEntity song) {
            this.requestManager = requestManager;
            this.song = song;
        }

        public static Builder from(RequestManager requestManager, QuranEntity song) {
            return new Builder(requestManager, song);
        }

        public PaletteBuilder generatePalette(Context context) {
            return new PaletteBuilder(this, context);
        }

        public BitmapBuilder asBitmap() {
            return new BitmapBuilder(this);
        }

        /**
         * The value comes from PreferenceUtil, not from the context argument, and it returns this
         * so calls can be chained.
         */
        public Builder checkIgnoreMediaStore(Context context) {
            return ignoreMediaStore(PreferenceUtil.INSTANCE.isIgnoreMediaStoreArtwork());
        }

        public Builder ignoreMediaStore(boolean ignoreMediaStore) {
            this.ignoreMediaStore = ignoreMediaStore;
            return this;
        }

        public BitmapRequestBuilder<?, Bitmap> build() {
            BitmapRequestBuilder<?, Bitmap> requestBuilder = createBaseRequest(requestManager, song, ignoreMediaStore)
                    .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                    .error(DEFAULT_ERROR_IMAGE)
                    .animate(DEFAULT_ANIMATION)
                    .signature(createSignature(song));
            return requestBuilder;
        }
    }

    public static class PaletteBuilder {
        private final Builder builder;
        final Context context;

        /**
         * It keeps the Builder itself and reads its fields only in build(), so later changes to
         * the Builder still take effect.
         */
        PaletteBuilder(Builder builder, Context context) {
            this.builder = builder;
            this.context = context;
        }

        /**
         * Unlike the other two build methods, no signature is set here, and transcode changes the
         * result type from Bitmap to BitmapPaletteWrapper.
         */
        public BitmapRequestBuilder<?, BitmapPaletteWrapper> build() {
            return createBaseRequest(builder.requestManager, builder.song, builder.ignoreMediaStore)
                    .transcode(new BitmapPaletteTranscoder(context), BitmapPaletteWrapper.class)
                    .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                    .error(DEFAULT_ERROR_IMAGE)
                    .animate(DEFAULT_ANIMATION);
        }
    }

    public static class BitmapBuilder {
        private final Builder builder;

        BitmapBuilder(Builder builder) {
            this.builder = builder;
        }

        public BitmapRequestBuilder<?, Bitmap> build() {
            return createBaseRequest(builder.requestManager, builder.song, builder.ignoreMediaStore)
                    .diskCacheStrategy(DEFAULT_DISK_CACHE_STRATEGY)
                    .error(DEFAULT_ERROR_IMAGE)
                    .animate(DEFAULT_ANIMATION)
                    .signature(createSignature(builder.song));
        }
    }

    private static BitmapTypeRequest<Uri> createBaseRequest(RequestManager requestManager, QuranEntity song, boolean ignoreMediaStore) {
        BitmapTypeRequest<Uri> request;
        // The reciter photo string is the only source used, and asBitmap fixes the request type so
        // the chained calls return BitmapRequestBuilder.
        request = requestManager.load(Uri.parse(song.getReciter_photo())).asBitmap();
        return request;
    }

    private static Key createSignature(QuranEntity song) {
        return null;
    }
}
