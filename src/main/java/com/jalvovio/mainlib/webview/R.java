package com.jalvovio.mainlib.webview;

public final class R
{
    private R() {}
    
    public static final class id
    {
        private id() {}
        
        public static final int closeButton = 2131361984;
        public static final int titleLayout = 2131362385;
        public static final int titleTextView = 2131362386;
        public static final int webview = 2131362415;
    }
    
    public static final class layout
    {
        private layout() {}
        
        public static final int web_view_activity = 2131558577;
    }  
}
