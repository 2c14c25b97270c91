/*
 * Shows a bottom sheet that lets the user pick an image from the gallery or take one with the
 * camera, then passes the resulting Uri to callBack. The result launchers are registered in
 * onCreate, and the click handlers set up in onViewCreated launch them. Each click first checks
 * runtime permissions. If a grant is missing, a "permissions" SharedPreferences file decides what
 * appears: an explanation dialog that requests the permissions, or, after a recorded refusal, a
 * dialog that points to system settings. A successful result goes through selectImage; a failed
 * one shows a toast and leaves the sheet open.
 */
package com.valtavia.charge.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.valtavia.charge.R
import com.valtavia.charge.appBase.showToast
import com.valtavia.charge.databinding.SelectImageDialogBinding
import com.valtavia.charge.utils.TakeCamera
import com.valtavia.charge.utils.SelectPicture
import com.valtavia.charge.utils.permission
import com.valtavia.charge.utils.singleClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.permissionx.guolindev.PermissionX

/** 选择图片对话框 **/
class SelectImageDialog : BottomSheetDialogFragment() {

    /**
     * Receives the chosen image's Uri. It defaults to a no-op, so a caller that never assigns it
     * gets the sheet dismissed with nothing delivered.
     */
    var callBack: ((Uri) -> Unit) = {}
    private lateinit var binding: SelectImageDialogBinding
    /**
     * Both launchers are lateinit and valid only after onCreate runs, so photo() and camera() must
     * not be reached before then.
     */
    private lateinit var selectPicture: ActivityResultLauncher<Unit>
    private lateinit var takeCamera: ActivityResultLauncher<Unit>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        // AndroidX requires result launchers to be registered before the fragment is started,
        // which is why they are registered here and not in the click handlers.
        selectPicture = registerForActivityResult(SelectPicture()) { result ->
            kotlin.run {
                val uri = result.uri
                // A failed pick and a missing Uri both end in a toast, and the sheet stays open
                // for another try. The labeled return exits only this result lambda.
                if (!result.isSuccess || uri == null) {
                    showToast("选择图片失败")
                    return@registerForActivityResult
                } else selectImage(uri)
            }
        }

        takeCamera = registerForActivityResult(TakeCamera()) { uri ->
            kotlin.run {
                // The camera contract signals failure only through a null Uri, so there is no
                // separate success flag to check.
                if (uri == null) {
                    showToast("调用摄像头失败")
                    return@registerForActivityResult
                }
                else selectImage(uri)
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectImageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvCamera.singleClick {
            // Both the camera and storage grants are needed to skip the dialogs. If either is
            // missing, the user goes through the explanation or settings dialog below.
            if (ContextCompat.checkSelfPermission(
                    it.context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    it.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                camera()
            } else {
                // The deny flags live in the app-private "permissions" file and persist across
                // launches, so one refusal changes what every later tap shows.
                val sharedPreferences =
                    it.context.getSharedPreferences(
                        "permissions",
                        Context.MODE_PRIVATE
                    )
                val denyCameraPermission =
                    sharedPreferences.getBoolean("denyCameraPermission", false)
                val denyStoragePermission =
                    sharedPreferences.getBoolean("denyStoragePermission", false)
                // Example: on the first tap neither flag is set, so the explanation dialog appears
                // and its confirm button requests both permissions. After a refusal both flags
                // become true, and the next tap takes the settings branch instead.
                if (!denyCameraPermission && !denyStoragePermission) {
                    AlertDialog.Builder(it.context)
                        .setTitle("相机权限、文件存储权限使用说明")
                        .setMessage("我们需要获取您的相机权限、文件存储权限,用于扫描二维码启动充电、上传头像。")
                        .setPositiveButton("确定") { _, _ ->
                            PermissionX.init(activity)
                                .permissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        // On a full grant the have flags are stored and camera()
                                        // runs, which still hands the permission array to the
                                        // permission helper before launching.
                                        sharedPreferences.edit().putBoolean("haveCameraPermission", true)
                                            .apply()
                                        sharedPreferences.edit().putBoolean("haveStoragePermission", true)
                                            .apply()
                                        camera()
                                    } else {
                                        // Any refusal, even of only one permission, sets both deny
                                        // flags, so later camera taps and gallery taps both go to
                                        // the settings dialog.
                                        sharedPreferences.edit()
                                            .putBoolean("denyCameraPermission", true).apply()
                                        sharedPreferences.edit()
                                            .putBoolean("denyStoragePermission", true).apply()
                                    }
                                }
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .setCancelable(false)
                        .show()
                } else {
                    AlertDialog.Builder(it.context)
                        .setTitle("相机权限、文件存储权限使用说明")
                        .setMessage("我们需要获取您的相机权限、文件存储权限,用于扫描二维码启动充电、上传头像。")
                        .setPositiveButton("去设置") { _, _ ->
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            // ACTION_SETTINGS opens the system's main settings screen rather than
                            // this app's details page.
                            startActivity(intent)
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .setCancelable(false)
                        .show()
                }
            }
        }

        binding.tvPhoto.singleClick {
            // The gallery path checks only the storage grant before going straight to photo().
            if (ContextCompat.checkSelfPermission(
                    it.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                photo()
            } else {
                val sharedPreferences =
                    it.context.getSharedPreferences(
                        "permissions",
                        Context.MODE_PRIVATE
                    )
                val denyStoragePermission = sharedPreferences.getBoolean("denyStoragePermission", false)
                // Only the storage deny flag is read here, so a refusal recorded by the camera
                // path also sends gallery taps to the settings dialog.
                if (denyStoragePermission) {
                    AlertDialog.Builder(it.context)
                        .setTitle("文件存储权限使用说明")
                        .setMessage("我们需要获取您的文件存储权限,用于上传头像。")
                        .setPositiveButton("去设置") { _, _ ->
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            startActivity(intent)
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .setCancelable(false)
                        .show()
                } else {
                    AlertDialog.Builder(it.context)
                        .setTitle("文件存储权限使用说明")
                        .setMessage("我们需要获取您的文件存储权限,用于上传头像。")
                        .setPositiveButton("确定") { _, _ ->
                            PermissionX.init(activity)
                                .permissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        // A grant records the have flag and then continues into
                                        // photo(), the same way the already-granted branch does.
                                        sharedPreferences.edit().putBoolean("haveStoragePermission", true).apply()
                                        photo()
                                    }
                                    else {
                                        // A refusal sets only the storage flag. The camera path
                                        // also reads that flag, so its next tap goes to settings
                                        // too.
                                        sharedPreferences.edit().putBoolean("denyStoragePermission", true).apply()
                                    }
                                }
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .setCancelable(false)
                        .show()
                }
            }
        }

    }

    /**
     * Hands both storage permissions to the permission helper, along with a lambda that launches
     * the gallery contract. The result arrives in the selectPicture lambda registered in onCreate.
     */
    private fun photo() {
        permission(
            permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) { selectPicture.launch(Unit) }

    }

    /**
     * Works like photo() with CAMERA added. The captured Uri comes back through the takeCamera
     * lambda registered in onCreate.
     */
    private fun camera() {
        permission(
            permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) { takeCamera.launch(Unit) }

    }

    private fun selectImage(it: Uri) {
        // The sheet is dismissed before callBack runs, so the caller receives the Uri while the
        // sheet is already closing.
        dismiss()
        callBack(it)
    }

}
