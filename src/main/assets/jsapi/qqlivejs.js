javascript:(function () {
    var name = "${injectedName}";
    if (window[name]) {
        return;
    }
    var callbacks = {};
    var pages = {};
    var nextIndex = 0;

    function invoke(method, args) {
        var types = [];
        var values = [];
        for (var i = 0; i < args.length; i++) {
            var arg = args[i];
            var type = typeof arg;
            if (type === "function") {
                var index = nextIndex++;
                callbacks[index] = arg;
                types.push("function");
                values.push(index);
            } else if (type === "string" || type === "number" || type === "boolean") {
                types.push(type);
                values.push(arg);
            } else {
                types.push("object");
                values.push(arg === undefined ? null : arg);
            }
        }
        var request = JSON.stringify({from: "qqlive", method: method, types: types, args: values});
        var response = window.QQLiveJavaInterface ? window.QQLiveJavaInterface.invoke(request) : prompt(request);
        try {
            return JSON.parse(response);
        } catch (e) {
            return response;
        }
    }

    function bind(owner, path) {
        var dot = path.indexOf(".");
        var ns = path.substring(0, dot);
        var method = path.substring(dot + 1);
        if (!owner[ns]) {
            owner[ns] = {};
        }
        owner[ns][method] = function () {
            return invoke(method, Array.prototype.slice.call(arguments));
        };
    }

    var bridge = {
        callback: function (index, permanent, encoded, content, hasNext, pageIndex) {
            var fn = callbacks[index];
            var part = encoded && typeof content === "string" ? decodeURIComponent(content) : content;
            if (hasNext || pageIndex > 0) {
                pages[index] = (pageIndex > 0 ? pages[index] || "" : "") + part;
                if (hasNext) {
                    return;
                }
                part = pages[index];
                delete pages[index];
            }
            if (!permanent) {
                delete callbacks[index];
            }
            if (typeof fn === "function") {
                var result = part;
                if (typeof part === "string") {
                    try {
                        result = JSON.parse(part);
                    } catch (e) {
                        result = part;
                    }
                }
                fn(result);
            }
        }
    };
    var names = "${allFuncName}".split("=");
    for (var i = 0; i < names.length; i++) {
        if (names[i].indexOf(".") > 0 && names[i] !== "a.extraMethodStub") {
            bind(bridge, names[i]);
        }
    }
    window[name] = bridge;
})();
