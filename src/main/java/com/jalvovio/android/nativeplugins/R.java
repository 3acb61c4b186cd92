package com.jalvovio.android.nativeplugins;

public final class R
{
    private R() {}
    
    public static final class id
    {
        private id() {}
        
        public static final int ratingBar = 2131362269;
        public static final int textView = 2131362371;
    }
    
    public static final class layout
    {
        private layout() {}
        
        public static final int rating = 2131558556;
    }   
}
