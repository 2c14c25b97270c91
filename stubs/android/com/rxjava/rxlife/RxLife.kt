// Stand-in for rxlife (com.rxjava.rxlife): ends an Observable when its LifecycleOwner is destroyed.
package com.rxjava.rxlife

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/** The upstream is disposed when owner reaches ON_DESTROY. */
fun <T : Any> Observable<T>.life(owner: LifecycleOwner): Observable<T> = takeUntil(destroyed(owner))

/** As life, with items delivered on the main thread. */
fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): Observable<T> =
    observeOn(AndroidSchedulers.mainThread()).life(owner)

private fun destroyed(owner: LifecycleOwner): Observable<Unit> = Observable.create { emitter ->
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
    }
    onMain {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) emitter.onNext(Unit)
        else if (!emitter.isDisposed) owner.lifecycle.addObserver(observer)
    }
    emitter.setCancellable { onMain { owner.lifecycle.removeObserver(observer) } }
}

private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
