/*
 * Holds process-wide settings for an image picker and opens the selection dialog. initLoader must
 * run before any dialog uses the shared loader, authority or context, because those are lateinit
 * and stay unset until then. setImageClick is optional. Builder collects a selection count and a
 * camera flag. open then shows OneDialog when the count is 1 and MuchDialog otherwise, and passes
 * the chosen Uris to the callback as its receiver.
 */
package com.galrevik.picturepicker

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.galrevik.picturepicker.ui.MuchDialog
import com.galrevik.picturepicker.ui.OneDialog

object PicturePicker {
    internal lateinit var authority: String
    internal lateinit var loader: (context: Context, uri: Uri?, imageView: ImageView) -> Unit
    internal var imageClick: ((context: Context, imageView: ImageView, clickUri: Uri) -> Unit)? =
        null
    internal lateinit var context: Context

    fun initLoader(
        context: Context,
        authority: String,
        loader: (context: Context, uri: Uri?, imageView: ImageView) -> Unit,
    ) {
        PicturePicker.loader = loader
        // Keeps the application context so the singleton does not hold onto an Activity.
        PicturePicker.context = context.applicationContext
        PicturePicker.authority = authority
    }

    fun setImageClick(imageClick: (context: Context, imageView: ImageView, clickUri: Uri) -> Unit) {
        PicturePicker.imageClick = imageClick
    }

    @Suppress("unused")
    class Builder {

        /**
         * A value of 1 picks the single-selection dialog; any other value, including 0 or a
         * negative, goes to the multi-selection one.
         */
        private var much = 1
        private var isCamera = true
        private var callback: (List<Uri>.() -> Unit) = {}

        fun setMuch(much: Int): Builder {
            this.much = much
            return this
        }

        fun isCamera(isCamera: Boolean): Builder {
            this.isCamera = isCamera
            return this
        }

        fun open(fragment: Fragment, callback: List<Uri>.() -> Unit) =
            open(fragment.childFragmentManager, callback)

        fun open(activity: FragmentActivity, callback: List<Uri>.() -> Unit) =
            open(activity.supportFragmentManager, callback)

        fun open(manager: FragmentManager, callback: List<Uri>.() -> Unit) {
            if (much == 1) {
                OneDialog.newInstance(isCamera).apply {
                    selectPhoto = callback
                    show(manager, "one")
                }
            } else {
                MuchDialog.newInstance(much, isCamera).apply {
                    selectPhoto = callback
                    show(manager, "much")
                }
            }
        }
    }

}

/**
 * This is one shared Builder, so values set by setMuch or isCamera carry over into later open
 * calls.
 */
val picturePicker = PicturePicker.Builder()
