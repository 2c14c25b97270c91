/*
 * Shows the charging status of one port. It loads the status once, then shows either the active
 * view (spinning icon, a running elapsed-time label, and stop and repair buttons) or the idle
 * view. While charging, an RxJava poll re-queries the status every 10 seconds, and the shared
 * isStop flag can be set by that poll or by a stop request. The per-second timer flow checks
 * isStop, throws once it is set, and its catch calls chargeend() to switch the view back. The bean
 * loaded by initData supplies the repair screen extras and the order id for stopping.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showSnackBar
import com.valtavia.charge.bean.ChargeStatusBean
import com.valtavia.charge.databinding.ActivityChargeingBinding
import com.valtavia.charge.net.NullParser
import com.valtavia.charge.utils.RouteTimeUtils
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.BarUtils
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rxhttp.RxHttp
import rxhttp.toParser
import rxhttp.toSuccess

/**
 * 充电状态 和修理界面
 */
class ChargeingActivity : ViewActivity<ActivityChargeingBinding>() {

    /**
     * Time value shown as elapsed charging time, in milliseconds. initData seeds it from
     * chargeTimeTemp and each timer tick adds 1000, so a seed of 60000 shows 60000, then 61000 a
     * second later.
     */
    protected var startTime = 0L
    /**
     * Written by initData, by stopCharge after a successful end request, and by the poll on state
     * 2; the timer flow reads it once per tick.
     */
    protected var isStop = false

    /**
     * Must be initialised before chargeing() or chargeend() run, which is why onCreate calls
     * initAnimator before initData.
     */
    lateinit var anima: ObjectAnimator
    protected var bean: ChargeStatusBean? = null
    var job: Job? = null
    var subscribe: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initStatusBar()
        initAnimator()
        initView()
        initData()
    }

    private fun initView() {
        binding.btnRepair.singleClick {

            bean?.let {
                // Extras come from the last loaded bean; if the status has not loaded yet, the
                // alert is shown instead.
                startActivity(RepairActivity::class.java) {
                    putExtra("facilityId", it.facilityId)
                    putExtra("pileId", it.pileId)
                    putExtra("portId", it.portId)
                    putExtra("name", "${it.pileName}${it.facilityName}${it.portNo}号充电口")
                }
            } ?: showAlerter("数据错误，请稍后重试")
        }

        binding.btnStop.singleClick {

            showSnackBar("要结束充电吗", actionText = "立即结束",
                listener = { _, _ -> stopCharge() })
        }
    }

    private fun initStatusBar() {
        immerseStatusBar()
        BarUtils.setStatusBarLightMode(this, false)

        with(binding.toolbar) {
            tvTitle.setTextColor(getColorCompat(R.color.white))
            ivBack.setImageResource(R.mipmap.back_icon3)
            toolbar.setBackgroundColor(getColorCompat(R.color.transparent))
        }

        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar.root)
        initTitle("充电状态")
    }

    private fun initAnimator() {

        anima = ObjectAnimator.ofFloat(binding.ivIng, "rotation", 0F, 360F).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            duration = 4000
            interpolator = LinearInterpolator()
        }

    }

    /**
     * Pauses the animator rather than cancelling it, so chargeing() can later resume the rotation
     * from where it stopped.
     */
    internal fun chargeend() {
        anima.pause()

        with(binding) {
            tvName.text = "您还没有开始充电！"
            tvTime.isGone = true
            tvVoltage.isGone = true
            ivChargeing.setImageResource(R.mipmap.unchargeing_icon)
            tvChargeing.isGone = true
            llBtn.isGone = true
        }
    }

    private fun chargeing() {

        // start() is needed only the first time; after a pause from chargeend(), resume()
        // continues the rotation.
        if (!anima.isStarted)
            anima.start()
        anima.resume()

        binding.tvName.text = "${bean?.pileName}${bean?.facilityName}${bean?.portNo}号充电口"
        with(binding) {
            tvTime.isVisible = true
            tvVoltage.isVisible = true
            ivChargeing.setImageResource(R.mipmap.chargeing_icon)
            tvChargeing.isVisible = true
            llBtn.isVisible = true
        }
    }

    private fun timer() {

        flow {

            // isStop is the only stop signal: once it is true, the next tick throws and catch runs
            // chargeend(), within about 1 s.
            while (true) {
                // Throwing here ends the flow, so catch runs chargeend() within about one second
                // of isStop being set.
                if (isStop) {
                    throw IllegalArgumentException("充电结束")
                }
                val timer = RouteTimeUtils.timeFormat(startTime)
                emit(timer)
                startTime += 1000

                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
            .catch {
                chargeend()
            }
            .onEach { binding.tvTime.text = "已充时间:$it" }
            .launchIn(lifecycleScope)
    }

    private fun initData() {
        launch("数据较验中") {
            val model = RxHttp.get("api/charge/chargeStatus")
                .toParser(object : NullParser<ChargeStatusBean>() {})
                .await()
            bean = model

            if (model == null) {
                chargeend()
            } else {

                binding.tvVoltage.text = "当前电压:${model.voltage}"
                startTime = model.chargeTimeTemp
                // Any state other than 1 counts as not charging and shows the idle view without
                // starting the poll or the timer.
                isStop = model.state != 1

                if (model.state == 1) {
                    chargeing()
                    getCareStatus()
                    timer()
                } else {
                    chargeend()
                }
            }
        }
    }

    internal fun stopCharge() {

        val orderId = bean?.orderId
        // With no bean or no order id, no request is sent and only the alert is shown.
        orderId ?: return showAlerter("数据错误，请稍后重试")

        launch("结束充电") {
            RxHttp.get("api/charge/endCharge/%d", orderId)
                .toSuccess()
                .await()

            // Set only after endCharge succeeds, so the timer stops on its next tick while
            // chargeend() updates the view now.
            isStop = true
            chargeend()
        }
    }

    //轮训查询充电状态
    private fun getCareStatus() {

        subscribe = Flowable.interval(10, TimeUnit.SECONDS)
            .subscribe {

                // Cancels a query still running from the previous tick, so each interval starts at
                // most one new request.
                job?.cancel()
                job = launch {
                    val model = RxHttp.get("api/charge/chargeStatus")
                        .toParser(object : NullParser<ChargeStatusBean>() {})
                        .await()
                    // Only state 2 stops charging; a null result or any other state leaves the
                    // poll running.
                    if (model != null && model.state == 2) {
                        isStop = true
                        subscribe?.dispose()
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The poll and the last query are not tied to the lifecycle, so they are stopped here; the
        // timer flow in lifecycleScope ends by itself.
        subscribe?.dispose()
        job?.cancel()
        anima.cancel()
    }
}
