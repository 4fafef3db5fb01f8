package com.github.bradaza.views.rangedseekbar;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int backgroundColor = 2130968636;

    public static final int backgroundHeight = 2130968637;

    public static final int currentMax = 2130968874;

    public static final int currentMin = 2130968875;

    public static final int max = 2130969179;

    public static final int min = 2130969189;

    public static final int progressColor = 2130969225;

    public static final int progressHeight = 2130969226;

    public static final int rounded = 2130969255;

    public static final int thumbNormalResource = 2130969392;

    public static final int thumbPressedResource = 2130969393;

    public static final int thumbsResource = 2130969397;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int default_thumb = 2131230933;

    public static final int default_thumb_pressed = 2131230934;

    private drawable() {
    }
  }

  public static final class styleable {
    public static final int[] SeekBarRangedView = new int[] { 2130968636, 2130968637, 2130968874, 2130968875, 2130969179, 2130969189, 2130969225, 2130969226, 2130969255, 2130969392, 2130969393, 2130969397 };

    public static final int SeekBarRangedView_backgroundColor = 0;

    public static final int SeekBarRangedView_backgroundHeight = 1;

    public static final int SeekBarRangedView_currentMax = 2;

    public static final int SeekBarRangedView_currentMin = 3;

    public static final int SeekBarRangedView_max = 4;

    public static final int SeekBarRangedView_min = 5;

    public static final int SeekBarRangedView_progressColor = 6;

    public static final int SeekBarRangedView_progressHeight = 7;

    public static final int SeekBarRangedView_rounded = 8;

    public static final int SeekBarRangedView_thumbNormalResource = 9;

    public static final int SeekBarRangedView_thumbPressedResource = 10;

    public static final int SeekBarRangedView_thumbsResource = 11;

    private styleable() {
    }
  }
}
