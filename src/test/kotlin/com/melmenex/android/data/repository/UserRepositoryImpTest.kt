/*
 * Each reply is queued with an explicit status before the call that consumes it, and the tests
 * check which result type the repository returns for each status. A failing status produces a
 * typed value instead of an exception, except that this file does not cover statuses outside those
 * tested.
 */
package com.melmenex.android.data.repository

import com.melmenex.android.data.RetrofitFactory
import com.melmenex.android.data.api.dto.LoginResponseErrorMessage
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.UserResponseInternalError
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.postLogin
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the login, registration and profile replies are told apart by status. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryImpTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The factory gets no token interceptor here, so the only Authorization header is the one
     * postLogin passes in explicitly.
     */
    private val repo = UserRepositoryImp(RetrofitFactory.getMelmenexApi(server.url("/api/mobile/v1/").toString(), null))

    @After
    fun tearDown() = server.shutdown()

    private fun answer(code: Int, json: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(json))

    @Test
    fun loginAnswersTheUserOnSuccessTheErrorOn401AndAnInternalErrorOtherwise() = runBlocking {
        val interactor = UserInteractor(repo)
        // "bio": null is removed before parsing, so bio takes its default of "", as the assertion
        // below checks.
        answer(200, """{"id":4,"username":"maya","auth_token":"t0k","subscribed_users":[2,3],"bio":null}""")
        val user = interactor.postLogin(LoginUser(username = "maya", password = "pw"), "Basic bWF5YTpwdw==") as LoginResponseUser
        assertEquals(listOf(4, "maya", "t0k", listOf(2, 3), ""), listOf(user.id, user.username, user.auth_token, user.subscribed_users, user.bio))
        val request = server.takeRequest()
        // The second argument to postLogin is sent unchanged as the Authorization header.
        assertEquals("Basic bWF5YTpwdw==", request.getHeader("Authorization"))
        // The LoginUser is sent as the JSON request body.
        assertTrue(request.body.readUtf8().contains("\"username\":\"maya\""))

        answer(401, """{"error":"Invalid username or password"}""")
        // A 401 reply is parsed into LoginResponseErrorMessage, using its "error" text.
        assertEquals(LoginResponseErrorMessage("Invalid username or password"), interactor.postLogin(LoginUser(), null))

        answer(500, "{}")
        // Any other failing status, 500 here, gives UserResponseInternalError rather than an
        // exception.
        assertTrue(interactor.postLogin(LoginUser(), null) is UserResponseInternalError)
    }

    @Test
    fun registrationRepliesAreParsedByStatus() = runBlocking {
        // Registration answers differ by status: 200 parses a user, 201 parses a message and 422
        // parses per-field errors.
        answer(200, """{"id":9,"auth_token":"new"}""")
        assertEquals("new", (repo.registerUser(LoginUser()) as RegistrationResponseUser).auth_token)
        answer(201, """{"message":"Check your email"}""")
        assertEquals(RegistrationResponseMessage("Check your email"), repo.registerUser(LoginUser()))
        // In the 422 reply, "message" is an object keyed by field, not a string.
        answer(422, """{"message":{"email":"has already been taken"}}""")
        val error = repo.registerUser(LoginUser()) as RegistrationResponseErrorMessage
        assertEquals(RegistrationResponseErrorMessage.Message(email = "has already been taken"), error.message)
    }

    @Test
    fun aProfileUpdateRejectedWith401WithoutABodyIsStillAnError() = runBlocking {
        // The 401 reply has an empty body and must still map to an error value instead of failing
        // to parse.
        answer(401, "")
        assertTrue(repo.updateUserInfo(4, LoginUser(bio = "hi")) is RegistrationResponseErrorMessage)
    }
}
