package cyvofen.frame;

/**
 * Says which of the button's fields are meant to be shown.
 */
public enum ActionButtonType {
	/** 图标 */
	ICON,
	/** 字串 */
	STRING,
	/** 图标+字串 */
	ICON_STRING,
	/** 开关按钮 */
	SWITCH
}
