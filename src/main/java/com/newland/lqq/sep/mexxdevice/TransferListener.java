/*
 * Adds to the EMV controller callbacks the hooks for magnetic and ME11 swipes, quick PBOC
 * completion, fallback decisions, the second-issuance notice and soft PIN entry;
 * SimpleTransferListener implements all of them.
 */
package com.newland.lqq.sep.mexxdevice;

import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.external.me11.ME11SwipResult;

import java.math.BigDecimal;

public interface TransferListener extends EmvControllerListener {

    /**
     * IC卡是否允许降级刷磁条
     */
    boolean onICcardFallBack();

    /**
     * PBOC流程开始回调
     */
    void onPBOCstarted();

    /**
     * 普通磁道数据回调
     */
    void onSwipMagneticCard(SwipResult swipRslt, BigDecimal amt);

    /**
     * QPBOC完成回调
     */
    void onQpbocFinished(EmvTransInfo context);

    /**
     * 二次发卡干扰提醒
     */
    void onSecondInsuranceInterupt();

     void onSoftPinInput(ReaderResult result);
     
     void onMe11Swip(ME11SwipResult sresult);

}
