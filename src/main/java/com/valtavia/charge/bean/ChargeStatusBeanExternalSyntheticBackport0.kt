/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.valtavia.charge.bean

class `ChargeStatusBean$$ExternalSyntheticBackport0`
