package com.alnoren.yiyunda.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/**
 * uniapp微信分享 回调页
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
