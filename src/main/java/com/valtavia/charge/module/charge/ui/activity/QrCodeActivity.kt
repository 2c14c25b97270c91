/*
 * Lets the user identify a charging terminal, either by scanning a QR code with the camera or by
 * typing its number, and passes the terminal number to ChargePayViewModel.initData. A scan is
 * decrypted with AesUtils and parsed as JSON, and its facilityNo field is decrypted again; any
 * scan that fails these steps goes to QrCodeHintDialog, whose callbacks resume scanning, copy the
 * text or switch to manual entry. When the view model's charge-pay LiveData emits, the value is
 * serialized to JSON, handed to ChargePayActivity, and this screen finishes. A denial of camera
 * permission is stored in the "permissions" SharedPreferences, so later launches offer system
 * settings instead of a new request.
 */
package com.valtavia.charge.module.charge.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.valtavia.charge.R
import com.valtavia.charge.appBase.MyApplication
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.appBase.getColorCompat
import com.valtavia.charge.appBase.showAlerter
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.databinding.ActivityQrCodeBinding
import com.valtavia.charge.module.charge.ui.dialog.QrCodeHintDialog
import com.valtavia.charge.module.charge.vm.ChargePayViewModel
import com.valtavia.charge.utils.AesUtils
import com.valtavia.charge.utils.toPx
import com.valtavia.charge.utils.singleClick
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.permissionx.guolindev.PermissionX
import me.devilsen.czxing.code.BarcodeFormat
import me.devilsen.czxing.view.ScanListener
import org.json.JSONObject

class QrCodeActivity : ViewActivity<ActivityQrCodeBinding>(), ScanListener {

    private val actVm: ChargePayViewModel by viewModels()

    val hintDialog: QrCodeHintDialog by lazy {
        QrCodeHintDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immerseStatusBar()
        initView()
        // Position 0 re-enables decoding that onScanSuccess switched off with closeAbsoScan;
        // position 1 copies the raw scanned text; any other position does nothing.
        hintDialog.callBack = { position, str ->
            when (position) {
                0 -> {
                    binding.scanView.openAbsoScan()
                }

                1 -> {
                    ClipboardUtils.copyText(str)
                    showToast("内容已复制到剪切板")
                }
            }
        }
        // Dismissing the hint dialog moves to manual number entry rather than back to scanning.
        hintDialog.cancelCallBack = {
            startEdit()
        }
        // Each emission, whether it came from a scan or from a typed number, becomes a JSON string
        // sent as the "facilityNo" extra.
        actVm.getChargePayLive().observe(this) {
            val result = GsonUtils.toJson(it)
            jumpChargePay(result)
        }
        initViewModel(actVm)
    }

    /**
     * Mirrors the flash state for the toggle; closeFlashlight and startEdit reset it to false.
     */
    var isOpenFlash = false

    override fun onOpenCameraError() {

    }

    private fun initView() {
        //返回
        binding.ivBack.singleClick {
            onBackPressed()
        }
        //闪光灯
        binding.llFlash.singleClick {
            // The toggle is ignored while the manual entry panel is shown, because startEdit has
            // closed the camera by then.
            if (binding.llNum.visibility == VISIBLE) return@singleClick
            if (isOpenFlash) {
                closeFlashlight()
            } else {
                openFlashlight()
            }
        }
        //扫码相关初始化
        binding.scanView.scanBox.setBorderSize(300.toPx, 300.toPx)
        binding.scanView.scanBox.setBorderColor(getColorCompat(R.color.transparent))
        binding.scanView.scanBox.setCornerColor(getColorCompat(R.color.transparent))
        binding.scanView.scanBox.setMaskColor(getColorCompat(R.color.transparent))
        binding.scanView.scanBox.setFlashLightOffText("")
        binding.scanView.scanBox.setFlashLightOnText("")
        binding.scanView.scanBox.setScanLineColor(
            mutableListOf(
                getColorCompat(
                    R.color.color1A2B8BEB
                ), getColorCompat(R.color.colorPrimary), getColorCompat(R.color.colorPrimaryDark)
            )
        )
        binding.scanView.scanBox.setScanNoticeText("自动扫描二维码")

        binding.scanView.setScanListener(this)
        //扫码
        binding.llCode.singleClick {
            startScan()
        }
        //编辑输入
        binding.llEditNum.singleClick {
            //输入编号
            startEdit()
        }
        //确定
        binding.tvConfirm.singleClick {
            confirm()
        }

        // If permission is already granted, scanning starts at once; otherwise the stored
        // denyCameraPermission flag picks between a dialog leading to settings and an explanation
        // followed by a runtime request. Both dialogs are non-cancelable, so the user must choose,
        // and "cancel" finishes the activity.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan()
        } else {
            val prefs = getSharedPreferences("permissions", Context.MODE_PRIVATE)
            val denyCameraPermission = prefs.getBoolean("denyCameraPermission", false)

            if (denyCameraPermission) {
                AlertDialog.Builder(this)
                    .setTitle("相机权限使用说明")
                    .setMessage("我们需要获取您的相机权限,用于扫描二维码启动充电、上传头像。")
                    .setPositiveButton("去设置") { _, _ ->
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        startActivity(intent)
                    }
                    .setNegativeButton("取消") { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("相机权限使用说明")
                    .setMessage("我们需要获取您的相机权限,用于扫描二维码启动充电。")
                    .setPositiveButton("确定") { _, _ ->
                        PermissionX.init(this)
                            .permissions(Manifest.permission.CAMERA)
                            .request { allGranted, grantedList, deniedList ->
                                if (allGranted) {
                                    prefs.edit().putBoolean("haveCameraPermission", true).apply()
                                    startScan()
                                } else {
                                    // Recording the denial makes the next launch show the settings
                                    // dialog instead of asking again.
                                    onDeny()
                                    finish()
                                }
                            }
                    }
                    .setNegativeButton("取消") { _, _ ->
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }

        }

    }

    private fun onDeny() {
        val prefs = getSharedPreferences("permissions", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean("denyCameraPermission", true)
        editor.apply()
    }

    private fun confirm() {
        // Trimming means input such as " A12 " is sent as "A12", and input made only of spaces is
        // rejected by the blank check.
        val num = binding.etNum.text.toString().trim()
        if (num.isBlank()) {
            showAlerter("请输入终端编号")
            return
        }
        actVm.initData(num)
    }

    private fun closeFlashlight() {
        isOpenFlash = false
        binding.scanView.closeFlashlight()
        binding.ivFlash.setImageResource(R.mipmap.flash_icon)
    }

    private fun openFlashlight() {
        isOpenFlash = true
        binding.ivFlash.setImageResource(R.mipmap.flash_sel_icon)
        binding.scanView.openFlashlight()
    }

    /**
     * Work is moved to the UI thread because it changes views and starts view-model work.
     * closeAbsoScan stops further results, so one code is handled at a time. A null outer
     * decryption becomes "", which makes JSONObject throw and lands in the catch; a missing key or
     * a null inner decryption leaves dealWithSuccess false. Every such case shows the dialog with
     * the raw text.
     */
    override fun onScanSuccess(result: String, format: BarcodeFormat) {
        runOnUiThread {
            MyApplication.soundMessage?.startPlaySound()
            binding.scanView.closeAbsoScan()
            var dealWithSuccess = false
            try {
                val decrypt = AesUtils.decrypt(result) ?: ""
                val json = JSONObject(decrypt)
                if (json.has("facilityNo")) {
                    val facilityNo = json.getString("facilityNo")
                    val number = AesUtils.decrypt(facilityNo)
                    if (number != null) {
                        actVm.initData(number)
                        dealWithSuccess = true
                    }
                }
            } catch (e: Exception) {
                //无法解析的二维码交给提示弹窗处理
            }
            if (!dealWithSuccess) {
                hintDialog.showDialog(result)
            }
        }
    }

    private fun jumpChargePay(result: String) {
        startActivity(
            ChargePayActivity::class.java,
            block = {
                putExtra("facilityNo", result)
            }
        )
        // Finishing here means going back from ChargePayActivity skips this scanner.
        finish()
    }

    /**
     * Runs after onCreate as well, so on a first launch with permission granted startScan is
     * called twice; it also starts the camera when the user comes back from settings with
     * permission granted.
     */
    override fun onResume() {
        super.onResume()
        startScan()
    }

    /**
     * Closing the camera also turns off the flash, so isOpenFlash and the flash icon are reset
     * here to stay consistent.
     */
    internal fun startEdit() {
        stopScan()
        isOpenFlash = false
        binding.ivCode.setImageResource(R.mipmap.code_icon2)
        binding.ivNum.setImageResource(R.mipmap.terminal_sel_icon)
        binding.ivFlash.setImageResource(R.mipmap.flash_icon)
        binding.llNum.visibility = VISIBLE
    }

    /**
     * The icons and the hidden panel are always updated, but the camera opens only when permission
     * is granted, so calling this without permission is harmless.
     */
    private fun startScan() {
        binding.ivCode.setImageResource(R.mipmap.code_sel_icon)
        binding.ivNum.setImageResource(R.mipmap.terminal_icon)
        binding.llNum.visibility = GONE
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            binding.scanView.startScan()
            binding.scanView.openCamera()
        }

    }

    private fun stopScan() {
        binding.scanView.stopScan()
        binding.scanView.closeCamera()
    }

    /**
     * The camera (and its flash) is released whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        // Resetting the flash state first means the icon and flag already read "off" when onResume
        // reopens the camera.
        closeFlashlight()
        stopScan()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the scan view's resources and stops the sound that onScanSuccess may have started.
        binding.scanView.onDestroy()
        MyApplication.soundMessage?.stopSound()
    }
}
