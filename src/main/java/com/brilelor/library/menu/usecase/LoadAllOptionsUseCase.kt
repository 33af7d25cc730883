/*
 * Reads every stored menu option from the repository on the injected dispatcher, maps each entity
 * to an Option with MenuEntityMapper, and publishes the list as this use case's result.
 */
package com.brilelor.library.menu.usecase

import app.usecase.UnitUseCase
import com.brilelor.base.core.view.model.Menu2.Option
import com.brilelor.library.database.datasource.database.mapping.MenuEntityMapper
import com.brilelor.library.database.repository.MenuDatabaseRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Load options from database.
 */
class LoadAllOptionsUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val menuDatabaseRepository: MenuDatabaseRepository,
) : UnitUseCase<LoadAllOptionsUseCase.Result>() {

    override suspend fun onExecute() {
        // Both the repository read and the mapping run on the injected dispatcher; the list keeps
        // the repository's order and is empty when nothing is stored.
        val options = withContext(dispatcher) {
            menuDatabaseRepository.getAllOptions().map {
                MenuEntityMapper.toOption(it)
            }
        }
        setResult(Result(options))
    }

    data class Result(val options: List<Option>)
}
