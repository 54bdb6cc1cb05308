package app.dialog

/** The app's alert dialogs are appcompat alert dialogs. */
typealias AlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder
