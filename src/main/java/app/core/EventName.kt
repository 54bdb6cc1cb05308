package app.core

/** The names of the events carried by ListenerRegistry. */
enum class EventName {
    FIND_DIFFERENCES_ANIM_START,
    FIND_DIFFERENCES_ANIM_END,
    IMAGE_IS_RECYCLED,
    ADD_REWARDED,
    GS_SIGN_IN,
    NO_ADS_BUYING
}
