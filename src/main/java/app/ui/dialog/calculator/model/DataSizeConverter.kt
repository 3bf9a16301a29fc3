package app.ui.dialog.calculator.model

/** The history stores' entry is the calculator's CalculationRecord. */
typealias DataSizeConverter = app.ui.dialog.CalculationRecord
