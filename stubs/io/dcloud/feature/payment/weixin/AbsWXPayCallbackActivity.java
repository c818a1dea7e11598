// Stand-in for the uni-app runtime's WeChat pay callback page (not rebuilt): closes once opened.
package io.dcloud.feature.payment.weixin;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
