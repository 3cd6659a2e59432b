/*
 * Names the four referrer sources; CaptureStore keys saved referrers by these names.
 */
package ir.dorravo

enum class ReferrerSourceType { GOOGLE_PLAY, HUAWEI, CAFEBAZAAR, MYKET }
