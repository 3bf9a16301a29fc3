/*
 * Exposes AppDatabase.getInstance() as a no-argument function, usable as a lazy initializer.
 */
package app.notes.core.data.repository

import com.sydedor.rejas.osmakz.yusiaj.AppDatabase

object DatabaseInitializer : () -> AppDatabase {
    override fun invoke() = AppDatabase.getInstance()
}
