/*
 * String keys for recording whether camera, location and storage permissions were granted or
 * denied, plus the name under which these permission records are saved.
 */
package com.valtavia.charge

/**
 * 常量
 */
@Suppress("UNCHECKED_CAST")
class Constant

//权限保存
//请求相机权限
const val DENY_CAMERA_PERMISSION = "denyCameraPermission"
const val HAVE_CAMERA_PERMISSION = "haveCameraPermission"
//请求位置权限
const val DENY_LOCATION_PERMISSION = "denyLocationPermission"
const val HAVE_LOCATION_PERMISSION = "haveLocationPermission"
//请求存储权限
const val DENY_STORAGE_PERMISSION = "denyStoragePermission"
const val HAVE_STORAGE_PERMISSION = "haveStoragePermission"
//保存权限
const val SP_PERMISSIONS_NAME = "permissions"
