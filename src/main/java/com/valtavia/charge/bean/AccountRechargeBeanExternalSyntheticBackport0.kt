/*
 * Declares an empty class with no members or behaviour.
 */
package com.valtavia.charge.bean

class `AccountRechargeBean$$ExternalSyntheticBackport0`
