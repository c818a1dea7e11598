package com.alnoren.yiyunda.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * uniapp微信支付 回调页
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
