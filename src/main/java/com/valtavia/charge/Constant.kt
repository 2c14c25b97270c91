package com.valtavia.charge

/**
 * 常量
 */
@Suppress("UNCHECKED_CAST")
class Constant
