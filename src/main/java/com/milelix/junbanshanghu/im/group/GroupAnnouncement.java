/*
 * A plain holder for a group announcement: group id, text, author and timestamp.
 */
package com.milelix.junbanshanghu.im.group;

public class GroupAnnouncement {
  public String groupId;
  public String text;
  public String author;
  public long timestamp;
}
