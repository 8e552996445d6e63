/*
 * Button callback that receives the clicked dialog as a MessageInterface, plus the Bundle that
 * dialog passes; CommonDialog always passes null.
 */
package com.newland.lqq.dialog.message;

import android.os.Bundle;

public interface MessageClick {
    public void onclick(MessageInterface mdl,Bundle bd);
}
