// Stand-in for the AMap map SDK's marker animations (com.amap.api:3dmap, native renderer): timed start and end callbacks, nothing drawn.
package com.amap.api.maps.model.animation

import android.os.Handler
import android.view.animation.Interpolator

abstract class Animation {
    private var listener: AnimationListener? = null
    private var duration = 250L
    private var interpolator: Interpolator? = null

    fun setAnimationListener(listener: AnimationListener?) {
        this.listener = listener
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setInterpolator(interpolator: Interpolator?) {
        this.interpolator = interpolator
    }

    internal fun start(handler: Handler) {
        listener?.onAnimationStart()
        handler.postDelayed({ listener?.onAnimationEnd() }, duration)
    }

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}

class ScaleAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float) : Animation()
