package com.milelix.junbanshanghu.im.conversation.creatgroup;

/**
 * "创建客户群" / adding to a customer group: the CreateWorkerGroupActivity screen (its binding
 * serves this class too).
 */
public class CreateUserActivity extends CreateWorkerGroupActivity {
}
