package com.valtavia.charge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 省	province	varchar(50)
 * 市	city	varchar(50)
 * 区(县)	district	varchar(50)
 * 镇(街道)	zhen	varchar(50)
 * 小区	community	varchar(50)
 * 门牌	doorPlate	varchar(50)
 * 联系人	contact	varchar(50)
 * 联系方式	consignee	varchar(64)
 * 维度	locationLat	varchar(64)
 * 经度	locationLon	varchar(64)
 * 是否默认	isDefault	tinyint 0:否 1:是
 * 收货地址id	addressId	int
 */
@Parcelize
data class AddressBean(
        var addressId: Int = 0,
        var city: String = "",
        var community: String = "",
        var consignee: String = "",
        var contact: String = "",
        var district: String = "",
        var doorPlate: String = "",
        var isDefault: Int = 0,
        var locationLat: Double = 0.0,
        var locationLon: Double = 0.0,
        var province: String = "",
        var zhen: String = ""
        ) : Parcelable
