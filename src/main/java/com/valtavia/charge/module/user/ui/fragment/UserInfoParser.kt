/*
 * Empty ResponseParser subclass that fixes the parsed type to UserInfo.
 */
package com.valtavia.charge.module.user.ui.fragment

import com.valtavia.charge.bean.UserInfo
import com.valtavia.charge.net.ResponseParser

class UserInfoParser : ResponseParser<UserInfo>()
