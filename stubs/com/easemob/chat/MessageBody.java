// Stand-in for the Easemob chat SDK MessageBody: the content of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
