package app.data;

/** Stand-in for the Kakao friend SDK's source of a picker list (the SDK can't be had). */
public interface DataSource {}
