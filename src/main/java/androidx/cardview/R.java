package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {

    /**
     * Background color for CardView.
     *
     * <p>May be a color value, in the form of
     * <code>#<i>rgb</i></code>,
     * <code>#<i>argb</i></code>,
     * <code>#<i>rrggbb</i></code>, or
     * <code>#<i>aarrggbb</i></code>.
     *
     * <p>This may also be a reference to a resource (in the form
     * <code>"@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
     * theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
     * containing a value of this type.
     *
     * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
     * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
     * "<code>#<i>aarrggbb</i></code>".
     */
    public static final int cardBackgroundColor = 0x7f0400a7;

    /**
     * Corner radius for CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/card_corner_radius") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int cardCornerRadius = 0x7f0400a8;

    /**
     * Base elevation value for CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/card_elevation") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int cardElevation = 0x7f0400a9;

    /**
     * Maximum elevation value for CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/card_max_elevation") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int cardMaxElevation = 0x7f0400ab;

    /**
     * Flag to prevent CardView from adding extra padding.
     *
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     */
    public static final int cardPreventCornerOverlap = 0x7f0400ac;

    /**
     * Flag to add inner padding to the Card.
     *
     * <p>May be a boolean value, such as "<code>true</code>" or
     * "<code>false</code>".
     */
    public static final int cardUseCompatPadding = 0x7f0400ad;

    public static final int cardViewStyle = 0x7f0400ae;

    /**
     * Inner padding between the edges of the Card and children of the
     * CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/ads_base_padding") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int contentPadding = 0x7f040131;

    /**
     * Inner padding between the bottom edge of the Card and children of the
     * CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/ads_base_padding") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int contentPaddingBottom = 0x7f040132;

    /**
     * Inner padding between the left edge of the Card and children of the
     * CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/ads_base_padding") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int contentPaddingLeft = 0x7f040134;

    /**
     * Inner padding between the right edge of the Card and children of the
     * CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/ads_base_padding") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int contentPaddingRight = 0x7f040135;

    /**
     * Inner padding between the top edge of the Card and children of the
     * CardView.
     *
     * <p>May be a dimension (e.g. "12dp") or a dimension resource (e.g.
     * "@dimen/ads_base_padding") or a theme attribute (in the form
     * <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i></code>").
     *
     * <p>Must be a dimension value, which is a floating point number
     * appended with a unit such as "<code>14.5sp</code>".
     * Available units are: px (pixels), dp (density-independent pixels),
     * sp (scaled pixels based on preferred font size), in (inches), and
     * mm (millimeters).
     */
    public static final int contentPaddingTop = 0x7f040137;

    private attr() {}
  }

  public static final class color {

    public static final int cardview_dark_background = 0x7f060046;

    public static final int cardview_light_background = 0x7f060047;

    public static final int cardview_shadow_end_color = 0x7f060048;

    public static final int cardview_shadow_start_color = 0x7f060049;

    private color() {}
  }

  public static final class dimen {

    public static final int cardview_compat_inset_shadow = 0x7f070084;

    public static final int cardview_default_elevation = 0x7f070085;

    public static final int cardview_default_radius = 0x7f070086;

    private dimen() {}
  }

  public static final class style {

    public static final int Base_CardView = 0x7f130030;

    public static final int CardView = 0x7f130131;

    public static final int CardView_Dark = 0x7f130132;

    public static final int CardView_Light = 0x7f130133;

    private style() {}
  }

  /**
   * Attributes that can be used with a CardView.
   *
   * <p>Includes the following attributes:</p>
   *
   * <p>
   * <table border="2" width="85%" align="center" cellpadding="5">
   *     <thead>
   *         <tr><th>Attribute</th><th>Description</th></tr>
   *     </thead>
   *     <tbody>
   *         <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
   *         <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
   *         <tr><td><code>{@link #CardView_cardBackgroundColor cardBackgroundColor}</code></td><td>Background color for CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_cardCornerRadius cardCornerRadius}</code></td><td>Corner radius for CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_cardElevation cardElevation}</code></td><td>Base elevation value for CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_cardMaxElevation cardMaxElevation}</code></td><td>Maximum elevation value for CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</code></td><td>Flag to prevent CardView from adding extra padding.</td></tr>
   *         <tr><td><code>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</code></td><td>Flag to add inner padding to the Card.</td></tr>
   *         <tr><td><code>{@link #CardView_contentPadding contentPadding}</code></td><td>Inner padding between the edges of the Card and children of the
   *  CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_contentPaddingBottom contentPaddingBottom}</code></td><td>Inner padding between the bottom edge of the Card and children of the
   *  CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_contentPaddingLeft contentPaddingLeft}</code></td><td>Inner padding between the left edge of the Card and children of the
   *  CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_contentPaddingRight contentPaddingRight}</code></td><td>Inner padding between the right edge of the Card and children of the
   *  CardView.</td></tr>
   *         <tr><td><code>{@link #CardView_contentPaddingTop contentPaddingTop}</code></td><td>Inner padding between the top edge of the Card and children of the
   *  CardView.</td></tr>
   *     </tbody>
   * </table>
   * @see #CardView_android_minWidth
   * @see #CardView_android_minHeight
   * @see #CardView_cardBackgroundColor
   * @see #CardView_cardCornerRadius
   * @see #CardView_cardElevation
   * @see #CardView_cardMaxElevation
   * @see #CardView_cardPreventCornerOverlap
   * @see #CardView_cardUseCompatPadding
   * @see #CardView_contentPadding
   * @see #CardView_contentPaddingBottom
   * @see #CardView_contentPaddingLeft
   * @see #CardView_contentPaddingRight
   * @see #CardView_contentPaddingTop
   */
  public static final class styleable {

    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad,
      0x7f040131, 0x7f040132, 0x7f040134, 0x7f040135, 0x7f040137
    };

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
