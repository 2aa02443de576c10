/*
 * Item types for the event info and responses list. Each item carries an Int type that picks its
 * holder: 1 for users, 2 for response headers, 3 for the name and description, and 4 for extra
 * info. Type 0 is kept as DEFAULT.
 */
package app.adapter

import android.content.Context

// The type sends an item to its holder in EventInfoAndResponsesAdapter; DEFAULT has no holder of its own.
interface ItemTypeHolder {
    val type: Int
}

const val DEFAULT = 0

fun <T> newList(): MutableList<T> = ArrayList()

/**
 * count both picks the plural form from the resource and fills that form's single format argument.
 */
fun Context.getPluralString(kind: Int, count: Int, id: Int): String =
    resources.getQuantityString(id, count, count)

data class EventInfo(val name: String, val description: String)

sealed class EventResponseUsers(override val type: Int) : ItemTypeHolder {

    data class UserItem(val name: String) : EventResponseUsers(1)

    data class HeaderItem(val title: String, val count: Int) : EventResponseUsers(2)
}

sealed class EventInfoAdapterItem(override val type: Int) : ItemTypeHolder {

    data class NameAndDescriptionItem(val info: EventInfo, val isEventAdmin: Boolean) : EventInfoAdapterItem(3)

    data class AdditionalInfoItem(val info: String) : EventInfoAdapterItem(4)
}
