package com.valtavia.charge.bean

/**
 * 版本更新信息
 */
data class VersionBean(
    val description: String = "", // 更新内容
    val versionName: String = "",
    val size: String = "", // 安装包大小(M)
    val linkUrl: String = "" // 安装包下载地址
)
