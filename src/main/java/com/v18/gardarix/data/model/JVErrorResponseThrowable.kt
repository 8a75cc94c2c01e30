/*
 * Throwable that carries a JVErrorDomainModel so domain errors can travel as exceptions.
 */
package com.v18.gardarix.data.model

class JVErrorResponseThrowable(val errorResponse: JVErrorDomainModel) : Throwable()
