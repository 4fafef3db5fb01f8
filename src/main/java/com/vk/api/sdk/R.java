package com.vk.api.sdk;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int progress = 2131362701;

    public static final int webView = 2131363144;

    private id() {
    }
  }

  public static final class layout {
    public static final int vk_webview_auth_dialog = 2131558948;

    private layout() {
    }
  }

  public static final class string {
    public static final int vk_captcha_hint = 2131821487;

    public static final int vk_confirm = 2131821488;

    public static final int vk_retry = 2131821489;

    private string() {
    }
  }

  public static final class style {
    public static final int VK_Transparent = 2131886716;

    private style() {
    }
  }
}
