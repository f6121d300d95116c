package ui.language

/**
 * One language of the picker: its name, its code and its flag.
 */
class LanguageItem(var name: String = "", var code: String = "", var flagRes: Int = 0) {
    var isSelected = false
}
