package com.jalvorio.androidx.user;

import android.app.Activity;
import com.jalvorio.androidx.TestApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeTest {
    @Test
    public void smoke() {
        TestApi.start();
        TestApi.signIn();
        Class<?>[] all = { ActivityBlindBoxGive.class, ActivityBlindBoxOpen.class, ActivityBlindBoxWarehouse.class, ActivityBuyYX.class, ActivityCSGL.class, ActivityCSGLFBSP.class, ActivityCSSM.class, ActivityCoupon.class, ActivityCouponManagement.class, ActivityFirstYFD.class, ActivityFreightListDetail.class, ActivityGYLFB.class, ActivityMSFB.class, ActivityMangerCenterNew.class, ActivityMangerGoods.class, ActivityMangerGoodsNew.class, ActivityMangerOrder.class, ActivityMangerOrderDetail.class, ActivityMangerOrderSend.class, ActivityMangerOrderWuliu.class, ActivityMangerPassword.class, ActivityMangerRegister.class, ActivityMangerRegisterNew.class, ActivityMsgLogin.class, ActivityMyIncome.class, ActivityMyIncome2022.class, ActivityMyIncome_New.class, ActivityMyOrder_NoApply.class, ActivityMyTeam.class, ActivityNewCoupon.class, ActivityNewUserCollect.class, ActivityOperatingData.class, ActivityOrderFind.class, ActivityOrderInfo.class, ActivityPackage.class, ActivityReleaseGoodsSC.class, ActivityReleaseGoodsTC.class, ActivitySDYFD.class, ActivitySpecs2.class, ActivityStoreManagement.class, ActivityTGFB.class, ActivityTiXian.class, ActivityTiXianApply.class, ActivityTiXianRecord.class, ActivityTixian2022.class, ActivityTixianBindZfb2022.class, ActivityTixianRecord2022.class, ActivityUserCollect.class, ActivityUserFootprint.class, ActivityUserFriends.class, ActivityUserFriends2022.class, ActivityUserFriendsPHB.class, ActivityUserPanel.class, ActivityUserPayPwd.class, ActivityUserSwitch.class, ActivityUserUpdata.class, ActivityUserUpload.class, ActivityUserUpload2.class, ActivityVideoFB.class, ActivityVideoManagement.class, ActivityWriteOff.class, ActivityYFD.class, ActivityYFDBuy.class, ActivityYFDCKYT.class, ActivityYFDFD.class, ActivityYqmBind.class, ActivityAboutUs.class, ActivityAirSupermarket.class, ActivityBlindBoxRecord.class, ActivityBusiness.class, ActivityBusinessFirm.class, ActivityCSGLZSHHR.class, ActivityCommodityParameterManagement.class, ActivityFreightAdrDetail.class, ActivityFreightList.class, ActivityManagement.class, ActivityMangerStatusDeny.class, ActivityMangerStatusPay.class, ActivityMangerStatusSubmit.class, ActivityMerchantBackground.class, ActivityReadme.class, ActivityRefresh.class, ActivityReleaseGoodsGYL.class, ActivitySpecs.class, ActivityTransferAccounts.class, ActivityUserBeginner.class, ActivityUserLogin.class, ActivityUserMessage.class, ActivityUserQuestion.class, ActivityYFDLOGIN.class,  };
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : all) {
            try {
                Robolectric.buildActivity((Class<Activity>) c).setup();
                TestApi.settle();
                sb.append("OK ").append(c.getSimpleName()).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                sb.append("FAIL ").append(c.getSimpleName()).append(": ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("com.jalvorio")) { sb.append("    at ").append(e).append('\n'); } }
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
