package ui.language

/**
 * The screen that hosts the language list.
 */
interface LanguageHost
