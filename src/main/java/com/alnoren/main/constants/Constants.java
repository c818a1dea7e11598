package com.alnoren.main.constants;

public class Constants {
    public static String accessToken;
}
