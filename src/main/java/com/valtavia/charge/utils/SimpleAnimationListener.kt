package com.valtavia.charge.utils

import android.animation.AnimatorListenerAdapter

/**
 * 只需重写用到的回调
 */
open class SimpleAnimationListener : AnimatorListenerAdapter()
