# Stand-in for a Consul agent: keeps services in memory, answers the calls of Spring Cloud Consul
# discovery, and runs no health checks (every service passes).
import json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

services = {}


class Agent(BaseHTTPRequestHandler):
    def reply(self, body):
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_PUT(self):
        path = self.path.split('?')[0]
        if path == '/v1/agent/service/register':
            service = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
            services[service['ID']] = service
        elif path.startswith('/v1/agent/service/deregister/'):
            services.pop(path.rsplit('/', 1)[1], None)
        else:
            return self.send_error(404)
        self.reply(None)

    def do_GET(self):
        path = self.path.split('?')[0]
        name = path.rsplit('/', 1)[1]
        if path.startswith('/v1/health/service/'):
            self.reply([{'Node': {'Node': 'stub', 'Address': '127.0.0.1'}, 'Service': dict(s, Service=name),
                         'Checks': []} for s in services.values() if s['Name'] == name])
        elif path == '/v1/catalog/services':
            self.reply({s['Name']: s.get('Tags', []) for s in services.values()})
        else:
            self.send_error(404)


server = HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8500), Agent)
print('listening', flush=True)
server.serve_forever()
