package app.net

/** The update code's request logger (UpdatePrefs.logger): held, never called. */
class HttpCall
