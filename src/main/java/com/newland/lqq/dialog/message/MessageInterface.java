/*
 * Common contract of the message dialogs, so callbacks can set text, rewire either button and
 * dismiss through one type.
 */
package com.newland.lqq.dialog.message;

public interface MessageInterface {

    public void setTitle(String title);

    public void setMessage(String message);

    public void setOnLeftClickListener(String text, MessageClick c);

    public void setOnRightClickListener(String text, MessageClick c);

    public void dismiss();
}
