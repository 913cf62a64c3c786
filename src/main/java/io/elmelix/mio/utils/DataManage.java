package io.elmelix.mio.utils;

/**
 * The app's data keys.
 */
public final class DataManage {

    /**
     * The registry keys of the app's settings and stored account data, with the type each value
     * is stored as. The code names several settings under more than one name; the other names are
     * fields that hold the same constant, so values() lists each setting once.
     */
    public enum Tag {
        // floating window
        FLOAT_SIZE("AppConfig.float.size", DataManage$TagType.INT),
        FLOAT_ALPHA("AppConfig.float.alpha", DataManage$TagType.INT),
        SNAP_TO_EDGE("AppConfig.float.snapToEdge", DataManage$TagType.BOOLEAN),
        PANEL_PORTRAIT("AppConfig.float.panelPortrait", DataManage$TagType.BOOLEAN),
        PORTRAIT_X("AppConfig.float.portraitX", DataManage$TagType.INT),
        PORTRAIT_Y("AppConfig.float.portraitY", DataManage$TagType.INT),
        LANDSCAPE_X("AppConfig.float.landscapeX", DataManage$TagType.INT),
        LANDSCAPE_Y("AppConfig.float.landscapeY", DataManage$TagType.INT),
        ORIENTATION("AppConfig.float.orientation", DataManage$TagType.INT),
        INPUT_MODEL("AppConfig.inputModel", DataManage$TagType.INT),
        AUTO_OPEN_GAME("AppConfig.float.autoOpenGame", DataManage$TagType.BOOLEAN),
        AUTO_OPEN_GAME_PACKAGE("AppConfig.float.autoOpenGamePackage", DataManage$TagType.STRING),
        // crosshair
        APP_CONFIG_FLOAT_CROSSHAIR_ENABLED("AppConfig.float.crosshair.enabled", DataManage$TagType.BOOLEAN),
        CROSSHAIR_SIZE("AppConfig.float.crosshair.size", DataManage$TagType.INT),
        APP_CONFIG_FLOAT_CROSSHAIR_ALPHA("AppConfig.float.crosshair.alpha", DataManage$TagType.INT),
        APP_CONFIG_FLOAT_CROSSHAIR_ICON_URI("AppConfig.float.crosshair.iconUri", DataManage$TagType.STRING),
        CROSSHAIR_POS_X("AppConfig.float.crosshair.x", DataManage$TagType.INT),
        CROSSHAIR_POS_Y("AppConfig.float.crosshair.y", DataManage$TagType.INT),
        // status bar, watermark, CPS indicator
        STATUS_BAR_ENABLED("AppConfig.float.statusBar.enabled", DataManage$TagType.BOOLEAN),
        STATUS_BAR_ALPHA("AppConfig.float.statusBar.alpha", DataManage$TagType.INT),
        STATUS_BAR_Y("AppConfig.float.statusBar.y", DataManage$TagType.INT),
        WATERMARK_ENABLED("AppConfig.float.watermark.enabled", DataManage$TagType.BOOLEAN),
        WATERMARK_TEXT("AppConfig.float.watermark.text", DataManage$TagType.STRING),
        CPS_INDICATOR_ENABLED("AppConfig.float.cpsIndicator.enabled", DataManage$TagType.BOOLEAN),
        // feature list
        FEATURE_LIST_ENABLED("AppConfig.float.featureList.enabled", DataManage$TagType.BOOLEAN),
        FEATURE_LIST_ENGINE("AppConfig.float.featureList.newEngine", DataManage$TagType.BOOLEAN),
        FEATURE_LIST_STYLE("AppConfig.float.featureList.style", DataManage$TagType.INT),
        FEATURE_LIST_FONT_SIZE("AppConfig.float.featureList.fontSize", DataManage$TagType.INT),
        FEATURE_LIST_RIGHT_OFFSET("AppConfig.float.featureList.rightOffset", DataManage$TagType.INT),
        FEATURE_LIST_GLOW("AppConfig.float.featureList.glow", DataManage$TagType.BOOLEAN),
        FEATURE_LIST_GLOW_STRENGTH("AppConfig.float.featureList.glowStrength", DataManage$TagType.INT),
        FEATURE_LIST_WATERMARK("AppConfig.float.featureList.watermark", DataManage$TagType.BOOLEAN),
        // toasts
        ACTION_TOAST_ENABLED("AppConfig.float.actionToast.enabled", DataManage$TagType.BOOLEAN),
        TOAST_BOLD("AppConfig.float.toast.bold", DataManage$TagType.BOOLEAN),
        TOAST_COLOR("AppConfig.float.toast.color", DataManage$TagType.INT),
        TOAST_POS_X("AppConfig.float.toast.x", DataManage$TagType.INT),
        TOAST_POS_Y("AppConfig.float.toast.y", DataManage$TagType.INT),
        NEW_TOAST_ENABLED("AppConfig.float.newToast.enabled", DataManage$TagType.BOOLEAN),
        NEW_TOAST_COLOR("AppConfig.float.newToast.color", DataManage$TagType.INT),
        NEW_TOAST_POSITION("AppConfig.float.newToast.position", DataManage$TagType.INT),
        NEW_TOAST_FONT_SIZE("AppConfig.float.newToast.fontSize", DataManage$TagType.INT),
        NEW_TOAST_GRADIENT("AppConfig.float.newToast.gradient", DataManage$TagType.BOOLEAN),
        // shortcut key sounds (a content URI; empty means the bundled sound)
        SOUND_DOWN("AppConfig.shortcutSound.down", DataManage$TagType.STRING),
        SOUND_UP("AppConfig.shortcutSound.up", DataManage$TagType.STRING),
        // app
        THEME_MODE("AppConfig.themeMode", DataManage$TagType.INT),
        AGREEMENT("AppConfig.agreementAccepted", DataManage$TagType.BOOLEAN),
        APP_CONFIG_DEVELOPER_MODE("AppConfig.developerMode", DataManage$TagType.BOOLEAN),
        ALLOW_DOWNGRADE("AppConfig.downgradeInstallation", DataManage$TagType.BOOLEAN),
        // account
        USERNAME("User.loginName", DataManage$TagType.STRING),
        PASSWORD("User.password", DataManage$TagType.STRING, true),
        SECRET("User.secret", DataManage$TagType.STRING, true),
        USER_TOKEN("User.token", DataManage$TagType.STRING, true),
        // app token and the fields of its payload
        TOKEN("AppToken.token", DataManage$TagType.STRING, true),
        USER_ID("AppToken.sub", DataManage$TagType.INT),
        APP_ID("AppToken.appId", DataManage$TagType.STRING),
        APP_NAME("AppToken.appName", DataManage$TagType.STRING),
        ISSUED_AT("AppToken.issuedAt", DataManage$TagType.INT),
        EXPIRES_AT("AppToken.expiresAt", DataManage$TagType.INT);

        // other names the code uses for the same settings
        public static final Tag APP_CONFIG_FLOAT_SIZE = FLOAT_SIZE;
        public static final Tag SCALE = FLOAT_SIZE;
        public static final Tag FLOAT_SIZE_SCALE = FLOAT_SIZE;
        public static final Tag ALPHA = FLOAT_ALPHA;
        public static final Tag APP_CONFIG_FLOAT_SNAP_TO_EDGE = SNAP_TO_EDGE;
        public static final Tag APP_CONFIG_FLOAT_PANEL_PORTRAIT = PANEL_PORTRAIT;
        public static final Tag APP_CONFIG_INPUT_MODEL = INPUT_MODEL;
        public static final Tag INPUT_MODE = INPUT_MODEL;
        public static final Tag INPUT = INPUT_MODEL;
        public static final Tag APP_CONFIG_FLOAT_CROSSHAIR_SIZE = CROSSHAIR_SIZE;
        public static final Tag APP_CONFIG_FLOAT_STATUS_BAR_ENABLED = STATUS_BAR_ENABLED;
        public static final Tag APP_CONFIG_FLOAT_STATUS_BAR_ALPHA = STATUS_BAR_ALPHA;
        public static final Tag APP_CONFIG_FLOAT_STATUS_BAR_Y = STATUS_BAR_Y;
        public static final Tag APP_CONFIG_FLOAT_WATERMARK_ENABLED = WATERMARK_ENABLED;
        public static final Tag APP_CONFIG_FLOAT_CPS_INDICATOR_ENABLED = CPS_INDICATOR_ENABLED;
        public static final Tag APP_CONFIG_FLOAT_FEATURE_LIST_ENABLED = FEATURE_LIST_ENABLED;
        public static final Tag NEW_FEATURE_LIST_ENABLED = FEATURE_LIST_ENGINE;
        public static final Tag APP_CONFIG_FLOAT_FEATURE_LIST_FONT_SIZE = FEATURE_LIST_FONT_SIZE;
        public static final Tag APP_CONFIG_FLOAT_FEATURE_LIST_RIGHT_OFFSET = FEATURE_LIST_RIGHT_OFFSET;
        public static final Tag APP_CONFIG_FLOAT_FEATURE_LIST_GLOW = FEATURE_LIST_GLOW;
        public static final Tag APP_CONFIG_FLOAT_FEATURE_LIST_GLOW_STRENGTH = FEATURE_LIST_GLOW_STRENGTH;
        public static final Tag APP_CONFIG_FLOAT_FEATURE_LIST_WATERMARK = FEATURE_LIST_WATERMARK;
        public static final Tag APP_CONFIG_FLOAT_ACTION_TOAST_ENABLED = ACTION_TOAST_ENABLED;
        public static final Tag APP_CONFIG_FLOAT_NEW_TOAST_FONT_SIZE = NEW_TOAST_FONT_SIZE;
        public static final Tag APP_CONFIG_FLOAT_NEW_TOAST_GRADIENT = NEW_TOAST_GRADIENT;
        public static final Tag CLICK_DOWN_SOUND = SOUND_DOWN;
        public static final Tag SHORTCUT_SOUND_ON = SOUND_DOWN;
        public static final Tag CLICK_UP_SOUND = SOUND_UP;
        public static final Tag SHORTCUT_SOUND_OFF = SOUND_UP;
        public static final Tag AGREEMENT_ACCEPTED = AGREEMENT;
        public static final Tag APP_CONFIG_DOWNGRADE_INSTALLATION = ALLOW_DOWNGRADE;
        public static final Tag LOGIN_NAME = USERNAME;
        public static final Tag APP_TOKEN = TOKEN;
        public static final Tag ACCESS_TOKEN = TOKEN;
        public static final Tag TOKEN_SUB = USER_ID;

        private final String key;
        private final DataManage$TagType type;
        private final boolean sensitive;

        Tag(String key, DataManage$TagType type) {
            this(key, type, false);
        }

        Tag(String key, DataManage$TagType type, boolean sensitive) {
            this.key = key;
            this.type = type;
            this.sensitive = sensitive;
        }

        public String key() {
            return key;
        }

        public String getKey() {
            return key;
        }

        public DataManage$TagType type() {
            return type;
        }

        public DataManage$TagType getType() {
            return type;
        }

        public boolean isSensitive() {
            return sensitive;
        }

        /** The constant with this key; an unknown key throws IllegalArgumentException. */
        public static Tag fromKey(String key) {
            for (Tag tag : values()) {
                if (tag.key.equals(key)) {
                    return tag;
                }
            }
            throw new IllegalArgumentException("Unknown key: " + key);
        }
    }
}
