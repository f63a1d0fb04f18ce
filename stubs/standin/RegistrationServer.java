/*
 * Stand-in for the app's user registration web service (a server that can't be had here): an HTTP
 * server on this machine that stores each user posted to /rest/usuario/inserir and answers the new
 * id it gives that user. Run it with
 *   java -cp target/classes standin.RegistrationServer <port>
 * and start the app with -Dbrasalio.ws.usuario=http://127.0.0.1:<port>/rest/usuario/inserir
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RegistrationServer implements AutoCloseable {

    private final HttpServer server;
    private final List<String> usuarios = new ArrayList<>();

    public RegistrationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rest/usuario/inserir", this::inserir);
        server.start();
    }

    private void inserir(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        long id;
        synchronized (usuarios) {
            usuarios.add(json);
            id = 1000 + usuarios.size();
        }
        byte[] resposta = String.valueOf(id).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, resposta.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(resposta);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The JSON of each user posted so far, in order. */
    public List<String> getUsuarios() {
        synchronized (usuarios) {
            return new ArrayList<>(usuarios);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        RegistrationServer server = new RegistrationServer(Integer.parseInt(args[0]));
        System.out.println("registration server on http://127.0.0.1:" + server.getPort() + "/rest/usuario/inserir");
        Thread.currentThread().join();
    }
}
