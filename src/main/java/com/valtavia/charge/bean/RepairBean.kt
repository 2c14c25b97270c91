/*
 * Holds one fault maintenance record as an immutable value: pile, port, facility, agent, fault
 * type, start and end times, and paging fields. Every property defaults to an empty string or
 * zero.
 */
package com.valtavia.charge.bean

/**
 * Times are plain strings that are not parsed here.
 */
data class RepairBean(

    val address: String = "",
    /**
     * 代理商名称
     */
    val agentName: String = "",
    /**
     * 故障结束时间
     */
    val endTime: String = "",
    /**
     * 设施名称
     */
    val facilityName: String ="",
    /**
     * id
     */
    val maintainId: Int = 0,
    /**
     * 故障类型
     */
    val maintainType: String ="",
    /**
     * 分页页码
     */
    val pageNum: Int = 0,
    /**
     * 每页数量
     */
    val pageSize: Int = 0,
    /**
     * 电话号码
     */
    val phoneNumber: String ="",
    /**
     * 桩名称
     */
    val pileName: String = "",
    /**
     * 桩口号
     */
    val portNo:String = "",
    /**
     * 开始时间
     */
    val startTime: String = "",

    val state: Int = 0,

    val addTime: String=""
)
