/*
 * The constant names are the string values DetailActivity receives, for example DETAIL_TREND for
 * the trends screen.
 */
package utils

/**
 * The screens DetailActivity hosts; DETAIL_KEY names the extra that carries one of them.
 */
enum class DetailPage {
    DETAIL_KEY,
    DETAIL_DOWNLOAD,
    DETAIL_SETTING,
    DETAIL_HOW_TO,
    DETAIL_TREND,
    DETAIL_DISCOVER,
}
