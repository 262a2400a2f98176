package q.rorbin.badgeview;

public interface Badge {
    Badge bindTarget(android.view.View view);

    /**
     * 0 hides the badge, a negative number shows a plain dot.
     */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
