/*
 * Gives each integer index one fixed single-argument behaviour, so one class backs thirty shared
 * function objects. Some indices run a type check, which returns a Boolean and accepts any
 * argument, including null. The rest cast the argument and return its value field. The when is
 * evaluated again on every call, and several instances behave identically; for example, itemText
 * and itemTextAlt reach the same branch.
 */
package app.selector

import kotlin.jvm.internal.Lambda

// Shared lambda class: depending on index, an instance either checks the argument's type or reads its value.
class FieldSelector(
    @JvmField val index: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Type-check branches never throw, but read branches throw when obj is null or of another
     * type, so callers of a read selector must pass a matching item.
     */
    override fun invoke(obj: Any?): Any? =
        when (index) {
            // Indices 0, 8–13 and 21–25 return a Boolean, and all other indices return the cast
            // argument's value.
            0 -> obj is NamedItem
            1 -> (obj as TextItem).value
            2 -> (obj as LabelItem).value
            3 -> (obj as TextItem).value
            4 -> (obj as LabelItem).value
            5 -> (obj as TagItem).value
            6 -> (obj as ValueHolder).value
            7 -> (obj as NamedItem).value
            8 -> obj is TextItem
            9 -> obj is LabelItem
            10 -> obj is TextItem
            11 -> obj is LabelItem
            12 -> obj is TagItem
            13 -> obj is NamedItem
            14 -> (obj as TextItem).value
            15 -> (obj as LabelItem).value
            16 -> (obj as TextItem).value
            17 -> (obj as LabelItem).value
            18 -> (obj as TagItem).value
            19 -> (obj as ValueHolder).value
            20 -> (obj as NamedItem).value
            21 -> obj is TextItem
            22 -> obj is LabelItem
            23 -> obj is TextItem
            24 -> obj is LabelItem
            25 -> obj is NamedItem
            26 -> (obj as TextItem).value
            27 -> (obj as LabelItem).value
            // Index 29, negative indices and indices above 29 fall through to the LabelItem read,
            // so index 29 behaves like indices 2, 4, 15, 17 and 27.
            28 -> (obj as TextItem).value
            else -> (obj as LabelItem).value
        }

    /**
     * These instances are built once with the companion and then shared, and because index is a
     * final field, each instance keeps its behaviour.
     */
    companion object {
        @JvmField val isNamedItem = FieldSelector(0)
        @JvmField val itemText = FieldSelector(1)
        @JvmField val itemLabel = FieldSelector(2)
        @JvmField val itemTextAlt = FieldSelector(3)
        @JvmField val itemLabelAlt = FieldSelector(4)
        @JvmField val itemTag = FieldSelector(5)
        @JvmField val holderValue = FieldSelector(6)
        @JvmField val itemName = FieldSelector(7)
        @JvmField val isTextItem = FieldSelector(8)
        @JvmField val isLabelItem = FieldSelector(9)
        @JvmField val isTextItemAlt = FieldSelector(10)
        @JvmField val isLabelItemAlt = FieldSelector(11)
        @JvmField val isTagItem = FieldSelector(12)
        @JvmField val isNamedItemAlt = FieldSelector(13)
        @JvmField val otherItemText = FieldSelector(14)
        @JvmField val otherItemLabel = FieldSelector(15)
        @JvmField val otherItemTextAlt = FieldSelector(16)
        @JvmField val otherItemLabelAlt = FieldSelector(17)
        @JvmField val otherItemTag = FieldSelector(18)
        @JvmField val otherHolderValue = FieldSelector(19)
        @JvmField val otherItemName = FieldSelector(20)
        @JvmField val isOtherTextItem = FieldSelector(21)
        @JvmField val isOtherLabelItem = FieldSelector(22)
        @JvmField val isOtherTextItemAlt = FieldSelector(23)
        @JvmField val isOtherLabelItemAlt = FieldSelector(24)
        @JvmField val isOtherNamedItem = FieldSelector(25)
        @JvmField val extraItemText = FieldSelector(26)
        @JvmField val extraItemLabel = FieldSelector(27)
        @JvmField val extraItemTextAlt = FieldSelector(28)
        @JvmField val extraItemLabelAlt = FieldSelector(29)
    }
}
